/*
 * Declares complaint operations: adding a complaint, querying complaints page by page, and adding
 * an appeal.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.component.Page;
import com.ixradex.model.QueryComplainRequest;
import com.ixradex.model.base.AppealViewModel;
import com.ixradex.model.base.ComplainViewModel;

public interface ComplainInterface {

    /**
     * Returns an Integer directly, and the callback here carries no type argument, unlike
     * complainQuery's.
     */
    Integer addComplain(ComplainViewModel complain, CallBack callback);

    void complainQuery(Page<?> page, QueryComplainRequest request, CallBack<Page<ComplainViewModel>> callback);

    void appealAdd(AppealViewModel appeal, CallBack callback);
}
