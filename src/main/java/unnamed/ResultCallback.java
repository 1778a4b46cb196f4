package unnamed;

public interface ResultCallback {

    void onSuccess(String result);

    void onFailure(String errorCode, String errMsg);
}
