package com.valmeren.errand.ui.communityHelp.propertyFee

import com.valmeren.errand.ui.communityServer.fetch.RemarkCountWatcher

/** The property-fee remark counter ("n/50") is the one the fetch and send remark dialogs use. */
typealias RemarkCounterWatcher = RemarkCountWatcher
