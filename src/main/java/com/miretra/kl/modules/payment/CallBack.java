package com.miretra.kl.modules.payment;

/**
 * Set as a static hook on the WeChat entry activities to report one result.
 */
public interface CallBack {
  //type, 0: 成功，-1失败， -2 取消
  void callback(int code, String message);
}
