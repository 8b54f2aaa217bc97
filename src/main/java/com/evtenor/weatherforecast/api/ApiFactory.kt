/*
 * Hilt module that builds the singleton network stack. The OkHttpClient feeds the Retrofit
 * instance, and that Retrofit instance creates the ApiService proxy that repositories inject.
 */
package com.evtenor.weatherforecast.api

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class ApiFactory {
    companion object {
        /**
         * Retrofit needs a base URL ending in "/" so that relative paths such as "worldchina"
         * resolve beneath "api/".
         */
        const val MAIN_URL = "https://v0.yiketianqi.com/api/"

        /**
         * Setting (a system property) that points the app at another weather server, for
         * example a local one; MAIN_URL when it is not set.
         */
        const val BASE_URL_PROPERTY = "weather.base.url"
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        // 普通网络请求配置
        val httpLoggingInterceptor =
            HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)


        return OkHttpClient.Builder()
            .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
            .addInterceptor(httpLoggingInterceptor)
            .retryOnConnectionFailure(true)
            .build()
    }

    @Provides
    @Singleton
    fun provideMainRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, MAIN_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }
}
