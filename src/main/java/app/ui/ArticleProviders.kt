package app.ui

import com.galtaza.MyApp

/** The article APIs, made on first use against the backend setting (ViewModelFactory kind 5 and the reader). */
object ArticleProviders {
    @JvmField
    val articleListApi: Lazy<ArticleListApi> = lazy { ApiClient.create(MyApp.appContext, ArticleListApi::class.java) }

    @JvmField
    val articleApi: Lazy<ArticleApi> = lazy { ApiClient.create(MyApp.appContext, ArticleApi::class.java) }

    @JvmField
    val commentApi: Lazy<CommentApi> = lazy { ApiClient.create(MyApp.appContext, CommentApi::class.java) }

    @JvmField
    val likeService: Lazy<LikeService> = lazy { ApiClient.create(MyApp.appContext, LikeService::class.java) }
}
