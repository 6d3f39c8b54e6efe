/*
 * Declares catalogue operations for physical goods (query, add, get, update), services and
 * packages, plus a comprehensive paged query with filter and sort options. All methods except
 * queryPackages return void and report through a typed callback. queryPackages instead returns its
 * List and takes an untyped callback. Adding goods or a package reports an Integer through the
 * callback. Updates, deletes and adding services use CallBack<Void>.
 */
package com.ixradex.net.interfaces;

import com.ixradex.component.CallBack;
import com.ixradex.component.Page;
import com.ixradex.model.base.FilterSortMap;
import com.ixradex.model.product.AddServicesRequest;
import com.ixradex.model.product.ComprehensiveQueryProduct;
import com.ixradex.model.product.ComprehensiveQueryProductCondition;
import com.ixradex.model.product.ProductViewModel;
import com.ixradex.model.product.QueryPackageableProductsRequest;
import com.ixradex.model.product.QueryPackagesRequest;
import com.ixradex.model.product.QueryRealGoodsRequest;
import com.ixradex.model.product.QueryStoreRealGoodsRequest;
import com.ixradex.model.product.QueryStoreRealGoodsViewModel;
import com.ixradex.model.product.QueryStoreServicesRequest;
import com.ixradex.model.product.QueryStoreServicesViewModel;

import java.util.List;

public interface ProductInterface {

    void productQueryStoreRealGoods(QueryStoreRealGoodsRequest viewModel, CallBack<List<QueryStoreRealGoodsViewModel>> callback);
    void productQueryRealGoods(Page page, QueryRealGoodsRequest request, CallBack<Page<ProductViewModel>> callback);
    void productAddRealGoods(ProductViewModel product, CallBack<Integer> callback);
    void productDelete(int id, CallBack<Void> callback);
    void productGetRealGoods(int id, CallBack<ProductViewModel> callback);
    void productUpdateRealGoods(ProductViewModel product, CallBack<Void> callback);
    /**
     * Unlike the other paged queries here, the filter map comes last, after the callback. The
     * result is also a single ComprehensiveQueryProduct rather than a Page.
     */
    void productQuery(Page page, final ComprehensiveQueryProductCondition condition, CallBack<ComprehensiveQueryProduct> callback, FilterSortMap filterMap);
    /**获取门店下的服务项 */
    void productQueryStoreServices(QueryStoreServicesRequest viewModel, CallBack<List<QueryStoreServicesViewModel>> callback);
    /**查询套餐列表 */
    List<ProductViewModel> queryPackages(QueryPackagesRequest request, CallBack callBack);
    void productUpdatePackage(ProductViewModel product, CallBack<Void> callback);
    void productAddPackage(ProductViewModel product, CallBack<Integer> callBack);
    /**
     * Removes a package item by its int ID and reports nothing.
     */
    void productDeletePackageItem(int id, CallBack<Void> callback);

    void productAddServices(AddServicesRequest request, CallBack<Void> callback);
    /**门店编辑服务项获取 */
    void productGet(int id, CallBack<ProductViewModel> callback);
    /**门店编辑服务项更新 */
    void productUpdateService(ProductViewModel product, CallBack<Void> callback);

    /**
     * Reports an unpaged List of ProductViewModel for the given request.
     */
    void productQueryPackageableProducts(QueryPackageableProductsRequest request, CallBack<List<ProductViewModel>> callback);
}
