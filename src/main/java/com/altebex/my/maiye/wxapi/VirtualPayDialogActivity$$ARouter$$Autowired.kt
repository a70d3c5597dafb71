package com.altebex.my.maiye.wxapi
