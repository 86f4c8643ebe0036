// Plain stand-in for UMeng share's platform enum (an outside service, not served); only passed
// to share listeners.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ
}
