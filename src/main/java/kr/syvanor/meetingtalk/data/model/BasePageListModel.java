/*
 * Paged list response: one page of items plus total page and item counts.
 */
package kr.syvanor.meetingtalk.data.model;

import java.util.List;

import lombok.Data;

@Data
public class BasePageListModel<T> extends BaseModel {
    public  int total_page;
    public  int total_count;
    public List<T> list;
}
