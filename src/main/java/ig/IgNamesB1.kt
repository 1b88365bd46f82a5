package ig

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

typealias v_2<T> = StateFlow<T>
typealias j0_2<T> = MutableStateFlow<T>
