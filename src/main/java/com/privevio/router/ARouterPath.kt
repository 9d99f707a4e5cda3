/*
 * Route path strings used to address screens through the router, grouped into fragment and
 * activity targets.
 */
package com.privevio.router

object ARouterPath {
    /**
     * 首页Fragment
     * View Fragment
     */
    object Fragment {
        const val HOME_FRAGMENT = "/view/fragment/home"
    }

    object Activity {
        const val MAIN_ACTIVITY = "/act/main"      //主界面
        const val WELCOME_ACTIVITY = "/act/welcome"  //引导页
        const val LOGIN_ACT= "/act/login"         // 登录界面
    }
}
