/*
 * Declares one paged credit-history query for a user ID, reporting a Page of
 * CreditHistoryViewModel.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.component.Page;
import com.ixradex.model.CreditRecord.CreditHistoryViewModel;

public interface CreditInterface {

    void queryCreditHistory(Page page, Integer userId, CallBack<Page<CreditHistoryViewModel>> callback);
}
