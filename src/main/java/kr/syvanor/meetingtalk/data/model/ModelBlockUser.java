/*
 * Extends ModelUser with two block-time fields, raw and string, via Lombok.
 */
package kr.syvanor.meetingtalk.data.model;

import lombok.Data;

@Data
public class ModelBlockUser extends ModelUser {
    private String wtime;      // 차단한 일시
    private String wtime_str;
}
