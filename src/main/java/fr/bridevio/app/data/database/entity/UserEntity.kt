package fr.bridevio.app.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every profile defaults to id 1, so they all share one row key.
 */
@Entity(tableName = "user_profile")
data class UserEntity(
    @PrimaryKey val id: Int = 1, // On ne stocke qu'un seul utilisateur à la fois
    val username: String
)
