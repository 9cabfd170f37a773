/*
 * List response carrying items with first and last index bounds.
 */
package kr.syvanor.meetingtalk.data.model;

import java.util.List;

import lombok.Data;

@Data
public class BasePipeListModel<T> extends BaseModel {
    public int first_ind;
    public int last_ind;
    public List<T> list;
}
