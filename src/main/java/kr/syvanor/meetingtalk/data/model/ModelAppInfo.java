package kr.syvanor.meetingtalk.data.model;

import lombok.Data;

@Data
public class ModelAppInfo extends BaseModel {
    private boolean upgrade;            // true:업그레이드필요, false:업그레이드불필요
    private String url;                 // 업그레이드 URL
    private String newest_ver;          // 최신버전
    private String upgrade_msg;         // 업그레이드 메시지
    private String message_male;        // 남자 신입회원체크메시지
    private String message_female;      // 여자 신입회원체크메시지
}
