/*
 * Pairs each share target with its SHARE_MEDIA value and client package name; both targets use the
 * same package.
 */
package com.tornebex.common.utils.umeng

import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 友盟分享/授权的平台：对应的 [SHARE_MEDIA] 与客户端包名
 */
enum class UMPlatform(val thirdParty: SHARE_MEDIA, val packageName: String) {
    WECHAT(SHARE_MEDIA.WEIXIN, "com.tencent.mm"),
    CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE, "com.tencent.mm"),
}
