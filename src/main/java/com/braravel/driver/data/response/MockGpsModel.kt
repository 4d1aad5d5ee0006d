package com.braravel.driver.data.response

import java.io.Serializable

/**
 * 出车检查的虚拟定位过滤；nothing reads its fields yet.
 */
class MockGpsModel : Serializable
