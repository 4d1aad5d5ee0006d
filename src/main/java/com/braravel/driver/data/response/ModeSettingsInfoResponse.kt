package com.braravel.driver.data.response

import androidx.annotation.Keep

import com.braravel.driver.req.base.model.BaseResponseModel

import com.google.gson.annotations.SerializedName as c_2

import java.io.Serializable
import java.util.ArrayList

/**
 * Response for the mode settings screen. Every section is nullable, so callers must null-check
 * each one before reading it.
 */
class ModeSettingsInfoResponse : BaseResponseModel() {

    @c_2("data")
    var data: Data? = null

    /**
     * Every type reachable from Data also implements Serializable, as Java serialization requires.
     * A field of a non-Serializable type would make writing this object throw
     * NotSerializableException.
     */
    class Data : Serializable {

        @c_2("settings_title")
        var settingsTitle: String? = null
        @c_2("save_tts")
        var saveTts:String? = null
        @c_2("real_time_dispatch")
        var realTimeOrder:RealTimeOrder? = null
        @c_2("recommend")
        var recommend:Recommend? = null
        @c_2("hitch_config")
        var hitchConfig:HitchConfig? = null
        /**
         * Declared as ArrayList rather than List, so the field's own type is guaranteed
         * Serializable.
         */
        @c_2("switch_configs")
        var switchConf:ArrayList<SwitchConf>? = null
    }

    class RealTimeOrder : Serializable{
        @c_2("title")
        var title:String? = null
        @c_2("value")
        var value:Int = 0
        /**
         * Keep stops code shrinking from removing or renaming this field even though it is
         * private.
         */
        @Keep
        @c_2("mode_key")
        private var modeKey:String? = null
        @c_2("tips")
        private var tips:String? = null
    }
    class Recommend : Serializable{
        @c_2("title")
        var title:String? = null
        @c_2("value")
        var value:Int = 0
        @Keep
        @c_2("mode_key")
        private var modeKey:String? = null
        @c_2("desc")
        private var desc:String? = null

        @c_2("open_tts")
        var openTts: String? = null
        @c_2("close_tts")
        var closeTts: String? = null

        @c_2("guide_info")
        var guideInfo:GuideInfo? = null
        @c_2("jump_info")
        var jumpInfo:JumpInfo? = null
        @c_2("img")
        private var img:String? = null
        @c_2("icon")
        private var icon:String? = null

		@c_2("not_show")
        var notShow: Int = 0
        @c_2("picture_link")
        var pictureLink:String? = null
    }

    class JumpInfo : Serializable{
        @c_2("desc")
        private var desc:String? = null
        @c_2("jump_link")
        var jumpLink:String? = null
    }

    class GuideInfo : Serializable{
        @c_2("desc")
        var desc:String? = null
        @c_2("increase")
        var increase:String? = null
    }

    class HitchConfig : Serializable{

        @c_2("desc")
        var desc:String? = null
        @c_2("mode_key")
        @Keep
        private var modeKey:String? = null
        @c_2("mode")
        var mode:String? = null
        @c_2("title")
        var title:String? = null
        @c_2("sub_title")
        var subTitle:String? = null
        @c_2("tip_info")
        var tipInfo:TipInfo? = null
        @c_2("hitch_fence_info")
        var hitchFenceInfo:HitchFenceInfo? = null
        @c_2("hitch_end_info")
        var hitchEndInfo:HitchEndInfo? = null

        @c_2("open_tts")
        var openTts: String? = null
        @c_2("close_tts")
        var closeTts: String? = null

		@c_2("not_show")
        var notShow: Int = 0
        @c_2("value")
        var value:Int = 0

    }

    class SwitchConf : Serializable{
        @c_2("title")
        var title:String? = null
        @c_2("sub_title")
        var subTitle:String? = null
        @c_2("desc")
        var desc:String? = null
        @c_2("value")
        private var value:Int = 0
        @c_2("disable")
        private var disable:Int = 0
        @c_2("mode_key")
        @Keep
        private var key:String? = null
        @c_2("tips")
        var tips:String? = null
        @c_2("tip_info")
        var tipInfo:TipInfo? = null
        @c_2("open_tts")
        var openTts: String? = null
        @c_2("close_tts")
        var closeTts: String? = null

		@c_2("not_show")
        var notShow: Int = 0

        /**
         * Derived from disable and value, not stored. Disable wins, so a switch with both flags at
         * 1 reads DISABLED. Only exactly 1 counts as set, so value 2 reads UNSELECT.
         */
        var selectState:SelectState
            get() {
                if(disable == 1){
                    return SelectState.DISABLED
                }
                if(value == 1){
                    return SelectState.SELECT
                }
                return SelectState.UNSELECT
            }
            set(value){
                when(value){
                    SelectState.DISABLED ->{
                        disable = 1
                        // Because value is cleared here, re-enabling gives UNSELECT unless SELECT
                        // is assigned explicitly.
                        this.value = 0
                    }
                    SelectState.SELECT ->{
                        disable = 0
                        this.value = 1
                    }
                    SelectState.UNSELECT ->{
                        disable = 0
                        this.value = 0
                    }
                }
            }
    }

    class TipInfo : Serializable{
        @c_2("link")
        var link:String? = null
    }

    class HitchFenceInfo : Serializable{
        @c_2("mode_key")
        @Keep
        private var modeKey:String? = null
        @c_2("name")
        var name:String? = null
        @c_2("title")
        var title:String? = null
        @c_2("sub_title")
        var subTitle:String? = null
        @c_2("desc")
        var desc:String? = null
        @c_2("fence_list")
        var fenceList:List<String>? = null
    }

    class HitchEndInfo : Serializable{
        @c_2("mode_key")
        @Keep
        private var modeKey:String? = null
        @c_2("name")
        var name:String? = null
        @c_2("title")
        var title:String? = null
        @c_2("sub_title")
        var subTitle:String? = null
        @c_2("status")
        private var status:Int = 0
        /**
         * 0.0 is the initial value, so a missing coordinate looks the same as a real point at 0,0.
         */
        @c_2("lat")
        var lat:Double = 0.0
        @c_2("lng")
        var lng:Double = 0.0
        @c_2("label")
        var label:List<HitchLabel>? = null
    }

    class HitchLabel : Serializable{
        @c_2("title")
        var title:String? = null
        @c_2("value")
        var value:Int = 0
        @c_2("desc")
        var desc:String? = null
    }
}
