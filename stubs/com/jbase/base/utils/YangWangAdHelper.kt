// Stand-in for the second ad service: loads no ad.
package com.jbase.base.utils

object YangWangAdHelper {
    fun loadAd(placement: String) {
    }
}
