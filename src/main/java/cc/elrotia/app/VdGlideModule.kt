/*
 * Empty app-level Glide module; its annotation makes Glide generate the app's API.
 */
package cc.elrotia.app

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class VdGlideModule : AppGlideModule()
