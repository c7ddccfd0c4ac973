/*
 * Subclasses JPush's JCommonService with no added behaviour.
 */
package com.tx.txpda.push

import cn.jpush.android.service.JCommonService

class PushService : JCommonService()
