package com.quaneren.phonelocation.fragment;

import android.support.v4.app.Fragment;

// 寻人：暂未开放
public class XunrenFragment extends Fragment {
}
