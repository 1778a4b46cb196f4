/*
 * Empty data class, so Lombok generates only equals, hashCode and toString.
 */
package com.xm.ark.base.beans.sign;

import lombok.Data;

@Data
public class SignInDoubleBean {
}
