/*
 * Open hierarchy of page states matched by type; Success carries typed data, Error an optional
 * message, ShowToast and ShowLoading text, and every other state is a stateless singleton object.
 */
package state

/**
 * 页面状态。不是 sealed class：各页面只处理自己关心的状态
 */
abstract class UiState {

    class Success<T>(val data: T) : UiState()

    class Error(val data: String? = null) : UiState()

    object Loading : UiState()

    object Empty : UiState()

    object NoNetwork : UiState()

    object Complete : UiState()

    object Dismiss : UiState()

    class ShowToast(val message: String) : UiState()

    class ShowLoading(val message: String = "") : UiState()

    object HideLoading : UiState()

    object ShowLoadingPage : UiState()

    object ShowContent : UiState()

    object ShowEmpty : UiState()

    object ShowError : UiState()

    object ShowNetworkError : UiState()
}
