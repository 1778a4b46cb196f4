// Stand-in for the Xiaoman material SDK com.bx.xmsdk (not served; bean/ResponsBean and util/MaterialTm are in the sources): the server address, which is not known here.
package com.bx.xmsdk;

public class ApiConfig {

    public static String baseUrl = "";

    public static String materialPath = "";

    public static String materialsPath = "";
}
