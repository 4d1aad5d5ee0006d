/*
 * Describes a mode-settings JSON payload as nested Gson-mapped classes. The outer response holds
 * one Data, which branches into a real-time order block, a recommend block, a hitch configuration
 * and a list of switch entries. HitchConfig nests fence and end-point details, and both
 * HitchConfig and SwitchConf share TipInfo. Every class here implements Serializable, so the whole
 * tree can go through Java serialization. The only logic is SwitchConf.selectState, which folds
 * two integer flags into one state.
 */
package com.braravel.driver.data.response

import androidx.annotation.Keep

import com.braravel.driver.req.base.model.BaseResponseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class ModeSettingsInfoResponse : BaseResponseModel() {

    @SerializedName("data")
    var data: Data? = null

    /**
     * Several keys differ from their property names (real_time_dispatch fills realTimeOrder,
     * switch_configs fills switchConf), so trace the payload by key string.
     */
    class Data : Serializable {

        @SerializedName("settings_title")
        var settingsTitle: String? = null
        @SerializedName("save_tts")
        var saveTts:String? = null
        @SerializedName("real_time_dispatch")
        var realTimeOrder:RealTimeOrder? = null
        @SerializedName("recommend")
        var recommend:Recommend? = null
        @SerializedName("hitch_config")
        var hitchConfig:HitchConfig? = null
        @SerializedName("switch_configs")
        var switchConf:ArrayList<SwitchConf>? = null
    }

    class RealTimeOrder : Serializable{
        @SerializedName("title")
        var title:String? = null
        /**
         * Integer fields start at 0, so a payload without value reads the same as one sending 0.
         */
        @SerializedName("value")
        var value:Int = 0
        @Keep
        @SerializedName("mode_key")
        private var modeKey:String? = null
        @SerializedName("tips")
        private var tips:String? = null
    }
    class Recommend : Serializable{
        @SerializedName("title")
        var title:String? = null
        @SerializedName("value")
        var value:Int = 0
        @Keep
        @SerializedName("mode_key")
        private var modeKey:String? = null
        @SerializedName("desc")
        private var desc:String? = null

        @SerializedName("open_tts")
        var openTts: String? = null
        @SerializedName("close_tts")
        var closeTts: String? = null

        @SerializedName("guide_info")
        var guideInfo:GuideInfo? = null
        @SerializedName("jump_info")
        var jumpInfo:JumpInfo? = null
        @SerializedName("img")
        private var img:String? = null
        @SerializedName("icon")
        private var icon:String? = null

		@SerializedName("not_show")
        var notShow: Int = 0
        @SerializedName("picture_link")
        var pictureLink:String? = null
    }

    class JumpInfo : Serializable{
        @SerializedName("desc")
        private var desc:String? = null
        @SerializedName("jump_link")
        var jumpLink:String? = null
    }

    class GuideInfo : Serializable{
        @SerializedName("desc")
        var desc:String? = null
        @SerializedName("increase")
        var increase:String? = null
    }

    /**
     * Each nested object (tipInfo, hitchFenceInfo, hitchEndInfo) stays null when its key is
     * missing, so callers must null-check before reading into it.
     */
    class HitchConfig : Serializable{

        @SerializedName("desc")
        var desc:String? = null
        @SerializedName("mode_key")
        @Keep
        private var modeKey:String? = null
        @SerializedName("mode")
        var mode:String? = null
        @SerializedName("title")
        var title:String? = null
        @SerializedName("sub_title")
        var subTitle:String? = null
        @SerializedName("tip_info")
        var tipInfo:TipInfo? = null
        @SerializedName("hitch_fence_info")
        var hitchFenceInfo:HitchFenceInfo? = null
        @SerializedName("hitch_end_info")
        var hitchEndInfo:HitchEndInfo? = null

        @SerializedName("open_tts")
        var openTts: String? = null
        @SerializedName("close_tts")
        var closeTts: String? = null

		@SerializedName("not_show")
        var notShow: Int = 0
        @SerializedName("value")
        var value:Int = 0

    }

    class SwitchConf : Serializable{
        @SerializedName("title")
        var title:String? = null
        @SerializedName("sub_title")
        var subTitle:String? = null
        @SerializedName("desc")
        var desc:String? = null
        @SerializedName("value")
        private var value:Int = 0
        @SerializedName("disable")
        private var disable:Int = 0
        @SerializedName("mode_key")
        @Keep
        private var key:String? = null
        @SerializedName("tips")
        var tips:String? = null
        @SerializedName("tip_info")
        var tipInfo:TipInfo? = null
        @SerializedName("open_tts")
        var openTts: String? = null
        @SerializedName("close_tts")
        var closeTts: String? = null

		@SerializedName("not_show")
        var notShow: Int = 0

        /**
         * Computed with no backing field, so Gson neither reads nor writes it; because disable and
         * value are private, this property is the only shown way to read or change them from
         * outside.
         */
        var selectState:SelectState
            get() {
                // disable is checked first and wins: disable = 1 with value = 1 still gives
                // DISABLED. Only exactly 1 counts as set, so value = 2 with disable = 0 gives
                // UNSELECT.
                if(disable == 1){
                    return SelectState.DISABLED
                }
                if(value == 1){
                    return SelectState.SELECT
                }
                return SelectState.UNSELECT
            }
            set(value){
                // Each branch writes both flags, so reading selectState back returns what was set;
                // setting SELECT on a disabled entry turns disable from 1 to 0 and value from 0 to
                // 1.
                when(value){
                    SelectState.DISABLED ->{
                        disable = 1
                        // this.value is required because the setter parameter is also named value
                        // and shadows the field.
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
        @SerializedName("link")
        var link:String? = null
    }

    class HitchFenceInfo : Serializable{
        @SerializedName("mode_key")
        @Keep
        private var modeKey:String? = null
        @SerializedName("name")
        var name:String? = null
        @SerializedName("title")
        var title:String? = null
        @SerializedName("sub_title")
        var subTitle:String? = null
        @SerializedName("desc")
        var desc:String? = null
        @SerializedName("fence_list")
        var fenceList:List<String>? = null
    }

    class HitchEndInfo : Serializable{
        @SerializedName("mode_key")
        @Keep
        private var modeKey:String? = null
        @SerializedName("name")
        var name:String? = null
        @SerializedName("title")
        var title:String? = null
        @SerializedName("sub_title")
        var subTitle:String? = null
        @SerializedName("status")
        private var status:Int = 0
        /**
         * Coordinates default to 0.0, so a missing lat or lng reads as a point at 0.0 rather than
         * as absent.
         */
        @SerializedName("lat")
        var lat:Double = 0.0
        @SerializedName("lng")
        var lng:Double = 0.0
        @SerializedName("label")
        var label:List<HitchLabel>? = null
    }

    class HitchLabel : Serializable{
        @SerializedName("title")
        var title:String? = null
        @SerializedName("value")
        var value:Int = 0
        @SerializedName("desc")
        var desc:String? = null
    }
}
