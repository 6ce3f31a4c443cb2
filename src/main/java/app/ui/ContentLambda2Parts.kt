package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The when-mapping of ApplyStatus that the apply button's label (ContentLambda2 kind 2) switches on: 1 applying, 2 uploading media, 3 a failure (apply again), 4 applied. */
object ApplyMappings {
    @JvmField
    val APPLY_STATUS = IntArray(ApplyStatus.entries.size).also {
        it[ApplyStatus.APPLYING.ordinal] = 1
        it[ApplyStatus.UPLOADING_MEDIA.ordinal] = 2
        it[ApplyStatus.FAILURE_UNEXPECTED_ERROR.ordinal] = 3
        it[ApplyStatus.FAILURE_DUPLICATE_ERROR.ordinal] = 3
        it[ApplyStatus.APPLIED.ordinal] = 4
    }
}

/** What ContentLambda2 kind 4 shows once its content has loaded (a SuccessState's data): its text. */
object ContentViews {
    @JvmStatic
    @Composable
    fun render(content: Any?) {
        Text(content?.toString() ?: "", style = MaterialTheme.typography.bodyMedium)
    }
}
