/*
 * Has no members, so it carries no login data of its own.
 */
package com.quavafen.stepaward.business.net.bean.account;

public class LoginResultBean {
}
