package kr.syvanor.meetingtalk.data.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ModelLiveCount extends BaseModel {
	private int notice_cnt;     // new notices and events (MainViewModel.refreshList)
	private int chat_cnt;       // unread chat messages
}
