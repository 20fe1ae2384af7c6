/*
 * Declares the server endpoints. Each method name becomes the URL path and its single DTO the JSON
 * body, as HttpUtils' proxy requires. Methods with a payload return DataResponse of that type; the
 * others return a plain ApiResponse.
 */
package com.quaneren.phonelocation.net.net.common;

import com.quaneren.phonelocation.bean.eventbus.RequestListEvent;
import com.quaneren.phonelocation.net.net.ApiResponse;
import com.quaneren.phonelocation.net.net.DataResponse;
import com.quaneren.phonelocation.net.net.common.dto.*;
import com.tencent.mm.opensdk.modelpay.PayReq;

public interface CommonApiService {
    DataResponse<LoginData> login(LoginDto dto);

    DataResponse<Boolean> isUserLocationShared(IsUserLocationSharedDto dto);

    ApiResponse setShareMyLocation(SetSharingLocationDto dto);

    ApiResponse deleteUserBySelf(DeleteUserBySelfDto dto);

    ApiResponse replyAskForFriendLocation(ReplyAskForFriendLocationDto dto);

    /**
     * Its data is posted unchanged as the RequestListEvent.
     */
    DataResponse<RequestListEvent> requestList(FriendListDto dto);

    ApiResponse replyFriendRequest(ReplyFriendRequestDto dto);

    ApiResponse addFriend(AddFriendDto dto);

    DataResponse<String> getPhoneAddress(PhoneAddressDto dto);

    /**
     * The server returns the WeChat pay request ready to send, except for the app id that
     * PayActivity sets.
     */
    DataResponse<PayReq> createOrder(CreateOrderDto dto);
}
