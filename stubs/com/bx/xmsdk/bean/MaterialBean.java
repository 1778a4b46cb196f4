// Stand-in for the Xiaoman material SDK com.bx.xmsdk (not served): the material bean that MaterialTm parses with Gson; no member is read.
package com.bx.xmsdk.bean;

public class MaterialBean {
}
