/*
 * Looks up the region of a phone number. The number is taken from the EditText and checked as an
 * eleven-digit mobile number starting with 1. It is then sent to getPhoneAddress, and the result
 * is shown as number and address. When created through newInstance with a number, the view is
 * filled and queried at once.
 */
package com.quaneren.phonelocation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.EditText;
import android.widget.TextView;

import com.quaneren.phonelocation.R;
import com.quaneren.phonelocation.net.net.HttpUtils;
import com.quaneren.phonelocation.net.net.common.dto.PhoneAddressDto;
import com.quaneren.phonelocation.util.T;

// 创建时带有号码则立即查询
public class AddressFragment extends Fragment {
    private String number;
    private EditText etNumber;
    private TextView tvAddress;

    public static AddressFragment newInstance(String number) {
        AddressFragment fragment = new AddressFragment();
        // Read once in onCreateView. Null means the tab opens with an empty field and sends no
        // query.
        fragment.number = number;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address, container, false);
        etNumber = view.findViewById(R.id.etPhone);
        tvAddress = view.findViewById(R.id.tvAddress);
        if (number != null) {
            // setPhoneNumberAndQueryAddress only fills the field; this separate call performs the
            // query.
            setPhoneNumberAndQueryAddress(number);
            getLocationData();
        }
        return view;
    }

    /**
     * Needs onCreateView to have run first, since etNumber is assigned there.
     */
    public void setPhoneNumberAndQueryAddress(String number) {
        etNumber.setText(number);
    }

    public void getLocationData() {
        String number = etNumber.getText().toString().trim();
        // 13912345678 passes. 23912345678 or a ten-digit number fails with a toast and sends no
        // request.
        if (!number.matches("1\\d{10}")) {
            T.showShort(getActivity(), "请输入正确的11位手机号");
            return;
        }
        // The response data is the address string, shown after the number and a full-width colon.
        HttpUtils.request(getActivity(), api -> api.getPhoneAddress(new PhoneAddressDto(number)),
                response -> tvAddress.setText(number + "：" + response.getData()));
    }
}
