package unnamed;

public interface TypeEvaluator<T> {
  /**
   * 此个函数中需要对你的两个数值类型进行运算
   */
  T evaluate(float fraction, T startValue, T endValue);
}
