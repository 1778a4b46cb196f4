/*
 * Declares no fields or methods, so it holds no data.
 */
package com.quavafen.stepaward.business.net.bean.abtest;

public class ABTestPathInfo {
}
