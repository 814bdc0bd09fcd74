// Part of the stand-in for the DP short-video SDK (a content service, not rebuilt here).
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPDrawListener {
    void onDPPageChange(int position);

    void onDPVideoOver(Map<String, Object> extraInfo);

    /**
     * The stub's draw fragment passes null here and to pause and continue, and calls no other
     * method, where the DP SDK passes a map of the video's details.
     */
    void onDPVideoPlay(Map<String, Object> extraInfo);

    void onDPVideoPause(Map<String, Object> extraInfo);

    void onDPVideoContinue(Map<String, Object> extraInfo);

    void onDPClickComment(Map<String, Object> map);

    void onDPClickAvatar(Map<String, Object> map);

    void onDPClickLike(boolean isLike, Map<String, Object> map);

    void onDPClickAuthorName(Map<String, Object> map);

    void onDPReportResult(boolean succeed);

    void onDPRequestStart(Map<String, Object> map);

    void onDPRequestSuccess(List<Map<String, Object>> list);

    void onDPRequestFail(int code, String msg, Map<String, Object> map);

    void onDPClose();

    void onDPRefreshFinish();

    void onDPVideoCompletion(Map<String, Object> map);

    void onDPReportResult(boolean succeed, Map<String, Object> extraMap);
}
