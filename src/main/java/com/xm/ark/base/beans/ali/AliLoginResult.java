/*
 * Result of a successful Ali login, holding only the Ali user id.
 */
package com.xm.ark.base.beans.ali;

import lombok.Data;

@Data
public class AliLoginResult {

    private String aliUserId;
}
