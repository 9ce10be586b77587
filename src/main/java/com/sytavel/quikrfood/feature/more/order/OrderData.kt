/*
 * Bundles order lists, status styles and one order; all start out empty.
 */
package com.sytavel.quikrfood.feature.more.order

class OrderData {
    var orderList: List<Order> = ArrayList()
    var orderStatusList: List<OrderStatusInfos> = ArrayList()
    var order: Order = Order()
}
