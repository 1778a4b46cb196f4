package unnamed;

public interface StatsReporter {
  void reportRequest(String posId);

  void reportError(String posId, int errorCode, long adError);

  void reportShow(String posId);

  void reportClick(String posId);

  void reportClose(String posId);
}
