/*
 * Fetches four kinds of chat data from the server: random images, random messages, top card
 * compositions, and random heads and names. Each request follows the same pattern: show a loading
 * dialog, send a token-authenticated GET with no parameters of its own, then cancel the dialog and
 * pass the Result to the caller's CommonCallBack. A result code of 1 delivers the body through
 * onCallBack; any other code, or a null response, calls onError and shows a toast with the server
 * message or a fixed fallback text. Transport failures call onError without a toast. The class
 * keeps no state besides its lazily created singleton, so calls are independent and may overlap,
 * each with its own dialog.
 */
package com.pritania.core.red_chat.model;

import android.content.Context;
import android.text.TextUtils;

import com.silas.toast.ToastUtil;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.red_chat.bean.RedChatCardBean;
import com.pritania.core.red_chat.bean.RedChatRandomMsgBean;
import com.pritania.core.red_chat.bean.RedChatRandomStringBean;
import com.pritania.dialog.LoadingDialog;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class RedChatModel {
    /**
     * Volatile so that a thread reading a non-null reference outside the lock also sees the fully
     * constructed object.
     */
    private static volatile RedChatModel _instance;

    /**
     * Double-checked locking: the unsynchronized check avoids taking the lock once the instance
     * exists. The second check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static RedChatModel getInstance() {
        if (_instance == null) {
            synchronized (RedChatModel.class) {
                if (_instance == null) {
                    _instance = new RedChatModel();
                }
            }
        }
        return _instance;
    }

    /**
     * Requests config/randomImg and hands the RedChatRandomStringBean body to the callback; the
     * result arrives asynchronously through the anonymous ClassCallBack, not as a return value.
     */
    public void getRandomChatListImg(Context context, CommonCallBack<RedChatRandomStringBean> callBack) {
        //参数，
        HashMap<String, String> map = new HashMap<>();
        // A new dialog is created for each request and shown before the call is sent, so every
        // exit path below has to cancel it.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // The map stays empty, so this request sends no parameters of its own.
        MyHttpUtil.getWithToken("config/randomImg", map).execute(new ClassCallBack<Result<RedChatRandomStringBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or parsing failure: the caller is told only through onError, and no
                // toast is shown on this path.
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<RedChatRandomStringBean> response, int id) {
                try {
                    // Cancelled first so the dialog closes whichever branch follows.
                    loadingDialog.cancel();
                    if (response != null) {
                        // Only code 1 counts as success. For example, code 0 with message "x"
                        // leads to onError and a toast of "x", while code 0 with an empty or null
                        // message shows the fixed fallback text instead.
                        if (response.getResultCode() == 1) {
                            if (callBack != null) {
                                callBack.onCallBack(response.getResultBody());
                            }
                        } else {
                            if (!TextUtils.isEmpty(response.getResultMsg())) {
                                callBack.onError();
                                ToastUtil.show(response.getResultMsg());
                            } else {
                                callBack.onError();
                                ToastUtil.show("获取失败，请稍后再试哦~");
                            }
                        }
                    } else {
                        callBack.onError();
                        ToastUtil.show("获取失败，请稍后再试哦~");
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the response, including one raised
                    // inside the callback, is only printed here and no further callback is made.
                    // Cancelling here keeps the dialog from staying open on this path.
                    loadingDialog.cancel();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as the image request, but against app/getChatListNew, and delivers a
     * RedChatRandomMsgBean.
     */
    public void getRandomChatListMsg(Context context, CommonCallBack<RedChatRandomMsgBean> callBack) {
        //参数，
        HashMap<String, String> map = new HashMap<>();
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        MyHttpUtil.getWithToken("app/getChatListNew", map).execute(new ClassCallBack<Result<RedChatRandomMsgBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<RedChatRandomMsgBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null) {
                        if (response.getResultCode() == 1) {
                            if (callBack != null) {
                                callBack.onCallBack(response.getResultBody());
                            }
                        } else {
                            if (!TextUtils.isEmpty(response.getResultMsg())) {
                                callBack.onError();
                                ToastUtil.show(response.getResultMsg());
                            } else {
                                callBack.onError();
                                ToastUtil.show("获取失败，请稍后再试哦~");
                            }
                        }
                    } else {
                        callBack.onError();
                        ToastUtil.show("获取失败，请稍后再试哦~");
                    }
                } catch (Exception e) {
                    loadingDialog.cancel();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow against app/getTopCompose, with one extra step on success that may filter the
     * returned card list before delivery.
     */
    public void getRandomChatListCard(Context context, CommonCallBack<RedChatCardBean> callBack) {
        //参数，
        HashMap<String, String> map = new HashMap<>();
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        MyHttpUtil.getWithToken("app/getTopCompose", map).execute(new ClassCallBack<Result<RedChatCardBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<RedChatCardBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null) {
                        if (response.getResultCode() == 1) {
                            if (callBack != null) {
                                // Filtering runs only when AdConfig.OPEN_AD is false; when it is
                                // true, the body is passed on untouched.
                                if (!AdConfig.OPEN_AD) {
                                    //如果没有广告，切需要过滤掉广告的情况
                                    List<CardComposeBean> list = new ArrayList<>();
                                    for (CardComposeBean bean : response.getResultBody().getList()) {
                                        // Keeps every card whose typeId is neither 1 nor 2, in the
                                        // original order. For example, typeIds [1, 3, 2, 5] become
                                        // [3, 5], and a list holding only 1s and 2s becomes an
                                        // empty list rather than null.
                                        if ((bean.getTypeId() != 1) && (bean.getTypeId() != 2)) {
                                            list.add(bean);
                                        }
                                    }
                                    // The filtered list replaces the one inside the response body,
                                    // so the callback receives the same bean object holding the
                                    // reduced list.
                                    response.getResultBody().setList(list);
                                }

                                callBack.onCallBack(response.getResultBody());
                            }
                        } else {
                            if (!TextUtils.isEmpty(response.getResultMsg())) {
                                callBack.onError();
                                ToastUtil.show(response.getResultMsg());
                            } else {
                                callBack.onError();
                                ToastUtil.show("获取失败，请稍后再试哦~");
                            }
                        }
                    } else {
                        callBack.onError();
                        ToastUtil.show("获取失败，请稍后再试哦~");
                    }
                } catch (Exception e) {
                    loadingDialog.cancel();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Same flow against config/randomHeadAndName, reusing RedChatRandomStringBean as the body
     * type, as the image request does.
     */
    public void getRandomChatListName(Context context, CommonCallBack<RedChatRandomStringBean> callBack) {
        //参数，
        HashMap<String, String> map = new HashMap<>();
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        MyHttpUtil.getWithToken("config/randomHeadAndName", map).execute(new ClassCallBack<Result<RedChatRandomStringBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<RedChatRandomStringBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null) {
                        if (response.getResultCode() == 1) {
                            if (callBack != null) {
                                callBack.onCallBack(response.getResultBody());
                            }
                        } else {
                            if (!TextUtils.isEmpty(response.getResultMsg())) {
                                callBack.onError();
                                ToastUtil.show(response.getResultMsg());
                            } else {
                                callBack.onError();
                                ToastUtil.show("获取失败，请稍后再试哦~");
                            }
                        }
                    } else {
                        callBack.onError();
                        ToastUtil.show("获取失败，请稍后再试哦~");
                    }
                } catch (Exception e) {
                    loadingDialog.cancel();
                    e.printStackTrace();
                }
            }
        });
    }

}
