/*
 * Stores the list of requested permissions in MmkvStore under one fixed key.
 */
package com.tornebex.common.utils.permissions

import com.tornebex.common.utils.MmkvStore

/**
 * 记录最近一次申请的权限列表
 */
object PermissionCache {

    private const val REQUEST_PERMISSIONS_KEY = "REQUEST_PERMISSIONS"

    fun save(permissions: List<String>) {
        MmkvStore.putObject(REQUEST_PERMISSIONS_KEY, permissions)
    }
}
