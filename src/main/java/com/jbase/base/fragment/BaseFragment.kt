package com.jbase.base.fragment

import androidx.fragment.app.Fragment

/** Base of the app's fragments; the tabs hold them by this type. */
abstract class BaseFragment : Fragment()
