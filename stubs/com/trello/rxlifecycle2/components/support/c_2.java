package com.trello.rxlifecycle2.components.support;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for rxlifecycle-components' RxFragment (mangled name; the served artifact is built on
 * android.support): an androidx Fragment. The code calls only the Fragment lifecycle, nothing of
 * its lifecycle-event stream.
 */
public class c_2 extends Fragment {
}
