package com.galtaza.data.database.dto

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** The signed-in user as the local database keeps it: the `user` table. */
@Entity(
    tableName = "user",
    indices = [Index(value = ["name"], unique = true), Index(value = ["email"], unique = true)]
)
data class UserDB(
    @PrimaryKey val id: Int,
    val name: String,
    val profilePicPath: String?,
    val voiceUploaded: Boolean,
    val isCulturalInheritor: Boolean,
    val email: String?
)
