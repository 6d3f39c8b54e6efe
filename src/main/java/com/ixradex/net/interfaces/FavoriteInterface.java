/*
 * Declares favorites for three kinds of item (stores, products and experts), each with an add, a
 * delete and a paged query. Add and delete share one request type per kind. All three queries use
 * QueryFavoriteRequest and differ only in the view model of the returned Page. Every method takes
 * an untyped callback.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.component.Page;
import com.ixradex.model.account.favorite.FavoriteExpertRequest;
import com.ixradex.model.account.favorite.FavoriteProductRequest;
import com.ixradex.model.account.favorite.FavoriteStoreRequest;
import com.ixradex.model.account.favorite.QueryFavoriteRequest;
import com.ixradex.model.expert.ExpertViewModel;
import com.ixradex.model.product.ProductViewModel;
import com.ixradex.model.store.StoreViewModel;

public interface FavoriteInterface {

    void favoriteAddFavoriteStore(FavoriteStoreRequest request, CallBack callback);

    void favoriteDeleteFavoriteStore(FavoriteStoreRequest request, CallBack callback);

    /**
     * The three query methods each return a Page and take an untyped callback.
     */
    Page<StoreViewModel> favoriteQueryFavoriteStore(Page page, QueryFavoriteRequest request, CallBack callback);

    void favoriteAddFavoriteProduct(FavoriteProductRequest request, CallBack callback);

    void favoriteDeleteFavoriteProduct(FavoriteProductRequest request, CallBack callback);

    Page<ProductViewModel> favoriteQueryFavoriteProduct(Page page, QueryFavoriteRequest request, CallBack callback);

    void favoriteAddFavoriteExpert(FavoriteExpertRequest request, CallBack callback);

    void favoriteDeleteFavoriteExpert(FavoriteExpertRequest request, CallBack callback);

    Page<ExpertViewModel> favoriteQueryFavoriteExpert(Page page, QueryFavoriteRequest request, CallBack callback);
}
