/*
 * Global mutable settings: the HTTP API base URL and WX_APP_ID, both reassignable at runtime.
 */
package com.selderex.health.ui.config

object Config {
    var  BASE_URL="http://203.0.113.10:8069/api/health/"
    var WX_APP_ID="YOUR_WX_APP_ID"
}
