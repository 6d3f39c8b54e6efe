/*
 * Complaint categories as display strings, one pair per order kind (carpool, designated driving,
 * car rental), split by whether the service provider or the consumer received the complaint.
 */
package com.ixradex.model.enums;

public class EnumComplainType extends BaseEnum{
    public static String CarpoolServiceProviderOrderReceived = "拼车订单车主收到的投诉";    //拼车订单车主收到的投诉
    public static String CarpoolConsumerOrderReceived = "拼车订单乘客收到的投诉";           //拼车订单乘客收到的投诉
    public static String DesignatedDrivingServiceProviderOrderReceived = "代驾订单司机收到的投诉";    //代驾订单司机收到的投诉
    public static String DesignatedDrivingConsumerOrderReceived = "代驾订单车主收到的投诉";           //代驾订单车主收到的投诉
    public static String RentalCarServiceProviderOrderReceived = "租车订单提供者收到的投诉";    //租车订单提供者收到的投诉
    public static String RentalCarConsumerOrderReceived = "租车订单租用者收到的投诉" ;           //租车订单租用者收到的投诉

}
