package com.ys.payserver;

import com.ys.payserver.IOnPayListener;
import com.ys.payserver.IOnResultListener;

interface IPay {
    void init(in Map map, IOnResultListener listener);
    void registerListener(IOnPayListener listener);
    void unregisterListener(IOnPayListener listener);
    Map getPayFunConfig(String payMethod);
    boolean isSupportPartialRefunds(String payMethod);
    void reqAdvancePayment(in Map map, IOnResultListener listener);
    void reqSettlement(in Map map, IOnResultListener listener);
    void reqPay(in Map map, IOnResultListener listener);
    void query(in Map map, IOnResultListener listener);
    void closePay(String payMethod, String orderNo, in Map map, IOnResultListener listener);
    void refund(String payMethod, String orderNo, String amount, in Map map, IOnResultListener listener);
    void reqCloseAll(in Map map, IOnResultListener listener);
    void doSomething(in Map map, IOnResultListener listener);
    int sendMessage(in Map map);
    int sendResult(in Map map);
    Map get(in Map map);
    boolean set(in Map map);
    void deInit();
}
