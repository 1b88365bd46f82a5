package j0

/** The bottom-sheet state the nav host and More screen get: compose material's ModalBottomSheetState. */
typealias f3_2 = androidx.compose.material.ModalBottomSheetState
