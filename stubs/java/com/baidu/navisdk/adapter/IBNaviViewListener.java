// Stand-in for the Baidu navigation SDK (its engine cannot run here): clicks on the professional
// guidance's own controls.
package com.baidu.navisdk.adapter;

public interface IBNaviViewListener {
    void onNaviBackClick();
}
