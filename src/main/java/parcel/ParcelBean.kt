package parcel

/**
 * 标记自行实现 Parcelable 的数据类
 */
@Target(AnnotationTarget.CLASS)
annotation class ParcelBean
