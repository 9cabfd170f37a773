/*
 * Shared response base holding result and msg; Lombok @Data generates accessors.
 */
package kr.syvanor.meetingtalk.data.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseModel implements Serializable {
    private String result;
    private String msg;
}
