package app.ui

import android.app.Application
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galtaza.MyApp

/** The seminars list's and transcripts' API (ViewModelFactory kind 3 builds TranscriptionFetcher on it). */
object TranscriptionProviders {
    @JvmField
    val transcriptionApi: Lazy<TranscriptionApi> = lazy { ApiClient.create(MyApp.appContext, TranscriptionApi::class.java) }
}

/** The lesson, mentor, schedule and booking APIs, and the view models of those screens built on them. */
object LessonProviders {
    @JvmField
    val lessonApi: Lazy<LessonApi> = lazy { ApiClient.create(MyApp.appContext, LessonApi::class.java) }

    @JvmField
    val tokenApi: Lazy<TokenApi> = lazy { ApiClient.create(MyApp.appContext, TokenApi::class.java) }

    @JvmField
    val mentorApi: Lazy<MentorApi> = lazy { ApiClient.create(MyApp.appContext, MentorApi::class.java) }

    @JvmField
    val mentorsApi: Lazy<MentorsApi> = lazy { ApiClient.create(MyApp.appContext, MentorsApi::class.java) }

    @JvmField
    val scheduleRepository: Lazy<ScheduleRepository> = lazy { ApiClient.create(MyApp.appContext, ScheduleRepository::class.java) }

    @JvmField
    val bookingApi: Lazy<BookingApi> = lazy { ApiClient.create(MyApp.appContext, BookingApi::class.java) }

    /** The view models of the lesson and mentor screens, on APIs of this application. */
    fun factory(app: Application) = viewModelFactory {
        fun <T> api(type: Class<T>) = ApiClient.create(app, type)
        initializer { LessonDetailsViewModel(app, api(TokenApi::class.java), api(MentorApi::class.java), api(MentorApi::class.java), api(LessonApi::class.java)) }
        initializer { MentorsViewModel(app, api(MentorsApi::class.java)) }
        initializer { ScheduleViewModel(app, api(ScheduleRepository::class.java), api(MentorApi::class.java)) }
        initializer { BookingViewModel(app, api(BookingApi::class.java)) }
        initializer { TranscriptionFetcher(app, api(TranscriptionApi::class.java), com.galtaza.data.database.KoreanChineseAppDatabase.lock.getInstance(app).dao) }
    }
}
