package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * 返回上一页
 */
fun Fragment.navigateBack(): Boolean = NavHostFragment.findNavController(this).navigateUp()
